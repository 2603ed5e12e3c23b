/*
 * Wraps a picture set in piclist, a raw untyped List.
 */
package com.ellavel.entity;

import java.util.List;

/**
 * 画报data
 * 
 */
public class Pictorial extends Entity {

	public List piclist;// 画报图集
}
