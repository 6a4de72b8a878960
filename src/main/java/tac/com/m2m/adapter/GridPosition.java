/*
 * Plain mutable pair holding a grid row index and a column index.
 */
package tac.com.m2m.adapter;

public class GridPosition {
	
	public int row;
	public int column;
}
