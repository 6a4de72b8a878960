/*
 * Empty generic interface that declares no methods.
 */
package tac.com.m2m.adapter;

public interface Listable<T> {

}
