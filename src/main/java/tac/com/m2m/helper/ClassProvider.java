/*
 * Lets a caller obtain a Class chosen by the implementation.
 */
package tac.com.m2m.helper;

public interface ClassProvider {
    Class provideClass();
}
