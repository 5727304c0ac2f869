/*
 * Subclass of FileProvider that adds no behavior of its own.
 */
package com.cynemex.utils;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider{

}
