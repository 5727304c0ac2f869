/*
 * Declares a class with no fields, no methods and no superclass other than Object.
 */
package com.cynemex.bean;

public class SipcMMBaseBean1 {
}
