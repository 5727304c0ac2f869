/*
 * Keeps the controller passed at construction; subclasses define release.
 */
package com.cynemex.lx.base;

public abstract class MVCModel<C> {
    protected C mControl;

    public MVCModel(C control){
        this.mControl=control;
    }

    public abstract void release();
}
