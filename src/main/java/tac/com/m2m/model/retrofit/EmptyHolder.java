/*
 * Carries no state, so any two instances are interchangeable.
 */
package tac.com.m2m.model.retrofit;

/**
 * Has no fields or methods, and only this package can construct it.
 */
class EmptyHolder {
    EmptyHolder() {
    }
}
