/*
 * Empty package-private class that has no fields or methods.
 */
package tac.com.m2m.view;

class TableStub {
}
