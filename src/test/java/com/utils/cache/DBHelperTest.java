/*
 * Round-trips a Listitem and the default parts through DBHelper's tables, then checks that
 * deleteall empties the item table but leaves the parts.
 */
package com.utils.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ellavel.AppTestSupport;
import com.ellavel.entity.Listitem;
import com.ellavel.entity.Part;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app_sql schema holds what DBHelper writes by reflection, and clearing the cache keeps the columns. */
@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

	@Test
	public void storesAndReadsBackListitemsAndParts() throws Exception {
		DBHelper db = DBHelper.getDBHelper();
		Listitem item = new Listitem();
		item.nid = "12";
		item.cid = "yaowen";
		item.title = "标题";
		item.sugfrom = 1;
		// getMark runs before the insert. The n_mark read back as 12_yaowen comes from nid 12 and
		// cid yaowen.
		item.getMark();
		db.insert(Arrays.asList(item), "listitemarticle", Listitem.class);
		// initparts writes the app's default parts. Two of them have part_type 88: the first with
		// sa tupiangushi, the second with index 1.
		db.initparts();

		Listitem read = (Listitem) db.select("listitemarticle", Listitem.class, "cid='yaowen'", 0, 10).get(0);
		assertEquals("12_yaowen", read.n_mark);
		assertEquals("标题", read.title);
		assertEquals(Integer.valueOf(1), read.sugfrom);
		List<Part> parts = db.select_col("part_list", Part.class, "part_type='88'", 0, 100);
		assertEquals("tupiangushi", parts.get(0).part_sa);
		assertEquals(Integer.valueOf(1), parts.get(1).part_index);

		db.deleteall();
		// After deleteall the item table has no row left, so select_Obj gives null.
		assertNull(db.select_Obj("listitemarticle", Listitem.class, null));
		// The same two part_type 88 rows survive deleteall.
		assertEquals(2, ((ArrayList) db.select_col("part_list", Part.class, "part_type='88'", 0, 100)).size());
	}
}
