package com.ellavel.entity;

import java.io.Serializable;

/**
 * Base of the data classes. DBHelper maps the public fields of a subclass to table columns by
 * reflection, so this class declares none.
 */
public class Entity implements Serializable {
}
