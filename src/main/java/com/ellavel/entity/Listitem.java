/*
 * Adds home and article list fields to Items; equality and hash depend only on isad and nid.
 */
package com.ellavel.entity;

public class Listitem extends Items{
	public String list_type;
	public String u_date;
	public String ishead = "false";
	public String isad = "false";
	public String author;
	public String share_image;
	public Integer sugfrom = 0;
	public Integer isread = 0;

	@Override
	public boolean equals(Object o) {
		// result starts true and any mismatch sets it false; two nulls count as equal, so an ad
		// and a non-ad with one nid differ.
		boolean result = true;
		if (this == o)
			result = true;
		else if (o == null)
			result = false;
		else if (getClass() != o.getClass())
			result = false;
		else {
			final Listitem other = (Listitem) o;
			if (isad == null) {
				if (other.isad != null)
					result = false;
			} else if (!isad.equals(other.isad))
				result = false;
			if (nid == null) {
				if (other.nid != null)
					result = false;
			} else if (!nid.equals(other.nid))
				result = false;
		}

		return result;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the same two fields as equals, so equal items hash alike.
		result = prime * result + ((isad == null) ? 0 : isad.hashCode());
		result = prime * result + ((nid == null) ? 0 : nid.hashCode());
		return result;
	}
}
