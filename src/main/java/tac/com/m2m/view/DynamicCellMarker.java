/*
 * Empty marker interface that declares no methods at all.
 */
package tac.com.m2m.view;

public interface DynamicCellMarker {
}
