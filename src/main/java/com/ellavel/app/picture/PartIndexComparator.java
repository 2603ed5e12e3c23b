/*
 * Orders Part objects ascending by part_index, subtracting the second index from the first;
 * compare casts both raw arguments to Part.
 */
package com.ellavel.app.picture;

import com.ellavel.entity.Part;

import java.util.Comparator;

/**
 * 按part_index字段排序
 */
class PartIndexComparator implements Comparator {
	public int compareByIndex(Part part1, Part part2) {
		return part1.part_index - part2.part_index;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByIndex((Part) lhs, (Part) rhs);
	}
}
