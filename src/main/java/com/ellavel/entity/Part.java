/*
 * Row type for part_list. part_index is an Integer, so unlike an int it can be null.
 */
package com.ellavel.entity;

/**
 * One column (栏目) of the part_list table. part_type groups the columns of one screen, part_sa
 * is the key the list requests send, part_index the display order.
 */
public class Part extends Entity {
	public String part_name;
	public String part_sa;
	public String part_type;
	public String part_choise;
	public String part_updatetime;
	public Integer part_index;
}
