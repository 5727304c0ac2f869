/*
 * Holds a view set by attachView. isViewAttached reports whether it is non-null, and subclasses
 * define detaching.
 */
package com.cynemex.lx.base;

public abstract  class MVCControl<V> {
    protected V mView;

    public void  attachView(V view){
        this.mView=view;
    }

    protected  abstract void detatchView();

    protected Boolean isViewAttached(){
        if (mView!=null){
            return  true;
        }else {
            return  false;
        }
    }
}
