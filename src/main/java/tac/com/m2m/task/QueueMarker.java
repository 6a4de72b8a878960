/*
 * Empty package-private class with no fields or methods.
 */
package tac.com.m2m.task;

class QueueMarker {

}
