/*
 * Loads tile maps from test assets through mMap.loadMap and checks each layer's id, tile size,
 * grid size and tile data. It also covers data that the XML parser delivers in several pieces, and
 * a missing file.
 */
package mEngine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class mMapTest {

	@Before
	public void setUp() {
		// loadMap reads through this asset manager, so it has to be set before any map loads.
		mActivity.assetsAssetManager = RuntimeEnvironment.getApplication().getAssets();
	}

	@Test
	public void loadMapKeepsEachLayerAndItsTiles() {
		mMap map = new mMap();
		map.loadMap("map/two_layers.xml");
		mLayer[] layers = map.getLayer();
		assertEquals(2, layers.length);
		// Tile width, tile height, columns and rows for each layer; 3 by 2 gives the six entries
		// of layer 0.
		int[][] sizes = { { 32, 16, 3, 2 }, { 8, 8, 2, 1 } };
		for (int i = 0; i < 2; i++) {
			assertEquals(i, layers[i].getLayer_id());
			assertArrayEquals(sizes[i], new int[] { layers[i].getTiled_width(), layers[i].getTiled_height(),
					layers[i].getTiled_width_lenth(), layers[i].getTiled_height_lenth() });
		}
		assertArrayEquals(new int[] { 0, 1, -1, 2, 3, 4 }, layers[0].getData());
		assertArrayEquals(new int[] { -1, 7 }, layers[1].getData());
	}

	@Test
	public void aLayersDataReadsWholeWhenTheParserHandsItOverInParts() {
		mMap map = new mMap();
		map.loadMap("map/rows.xml"); // a row of tiles a line: the parser hands it over in parts
		int[] data = map.getLayer()[0].getData();
		assertEquals(8 * 8, data.length);
		for (int i = 0; i < data.length; i++)
			assertEquals(i % 7 - 1, data[i]);
	}

	@Test
	public void missingMapGivesNoLayers() {
		mMap map = new mMap();
		map.loadMap("map/none.xml");
		// A missing file gives an empty layer array, not null.
		assertEquals(0, map.getLayer().length);
	}
}
