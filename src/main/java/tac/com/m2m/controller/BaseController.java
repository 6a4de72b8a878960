/*
 * Abstract base holding a class-name log tag and two index fields that start at zero.
 */
package tac.com.m2m.controller;

public abstract class BaseController {
    public static final String TAG = BaseController.class.getName();

    protected int mLastIndex = 0;
    protected int mCurrentIndex = 0;
}
