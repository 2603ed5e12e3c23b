/*
 * Single-field Serializable holder; share_image stays null until it is assigned.
 */
package com.ellavel.entity;

/**
 * The share image of a read article, read back from the readitem table.
 */
public class ShareURL extends Entity {
	public String share_image;
}
