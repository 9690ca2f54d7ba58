/*
 * Loads a tile map from an XML asset into an array of mLayer using SAX. Each Layer element creates
 * a layer from its tilew, tileh, tilew_t and tileh_t attributes. The comma-separated text of a
 * Data element inside that layer becomes its tile array. When the document ends, the layers read
 * so far replace the map's array, so a load that fails before then keeps the previous layers.
 */
package mEngine;

import android.content.res.Resources;
import android.util.Log;

import com.quatelor.com.defendActivity;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class mMap {


	SAXParserFactory factory;
	/**
	 * Starts as an empty array rather than null.
	 */
	private mLayer layer[] = new mLayer[0];
	
	public mMap() {

	}
	/**
	 * Reads the tile map asset at url into the layers. False when it cannot be opened or parsed.
	 */
	public boolean loadMap(String url) {
		if(factory==null){
			// Created once and reused for every load; namespace awareness makes SAX fill
			// localName, which the handler matches on.
			factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
		}
		SAXParser parser;

		try {
			parser = factory.newSAXParser();
			XMLReader xmlReader = parser.getXMLReader();
			// 禁止解析外部实体
			try {
				// If the reader rejects a feature, the failure is printed and parsing goes on.
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				e.printStackTrace();
			}
			mapHandler mh = new mapHandler(this);
			xmlReader.setContentHandler(mh);
			// The path is relative to the assets folder. Parse and IO failures are printed and
			// give false.
			InputStream in = defendActivity.assetsAssetManager.open(url);
			try (in) {
				xmlReader.parse(new InputSource(in));
			}
			return true;
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	public void setLayer(mLayer layer[]) {
		this.layer = layer;
	}

	public mLayer[] getLayer() {
		return layer;
	}

	public class mapHandler extends DefaultHandler {
		private mMap map;
		private String preTAG = null;
		// 层数据
		private int layerid = 0;
		/**
		 * Room for four layers, so the file may hold at most four Layer elements.
		 */
		mLayer layer[] = new mLayer[4];
		/** Data text so far: SAX may hand one text node over in several calls. */
		private StringBuilder dataText = new StringBuilder();

		public mapHandler(mMap map) {
			this.map = map;
			layerid = 0;
		}

		public void setMap(mMap map) {
			this.map = map;
		}

		public mMap getMap() {
			return map;
		}

		/* 遇到元素开始处的事件 */
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			this.preTAG = localName;
			if ("Layer".equals(localName)) {
				// A missing or non-numeric attribute makes Integer.parseInt throw
				// NumberFormatException, which loadMap does not catch.
				layer[layerid] = new mLayer();
				layer[layerid].setLayer_id(layerid);
				layer[layerid].setTiled_width(Integer.parseInt(attributes
						.getValue("tilew")));
				layer[layerid].setTiled_height(Integer.parseInt(attributes
						.getValue("tileh")));
				layer[layerid].setTiled_width_lenth(Integer.parseInt(attributes
						.getValue("tilew_t")));
				layer[layerid].setTiled_height_lenth(Integer
						.parseInt(attributes.getValue("tileh_t")));
				layer[layerid].initData();
			}
		}

		/* 遇到元素结束时候的事件 */
		@Override
		public void endElement(String uri, String localName, String qName)
				throws SAXException {
			// Data fills the layer at layerid, which advances only when a Layer closes, so Data
			// must sit inside a Layer. The parsed array replaces the one from initData and takes
			// its length from the number of parts: "1, 2,3" gives {1,2,3}, whether or not that
			// matches the layer size.
			if ("Data".equals(localName) && dataText.length() > 0) {
				String reString = dataText.toString();
				dataText.setLength(0);
				String ss[] = new String[layer[layerid].getTiled_height_lenth()
						* layer[layerid].getTiled_width_lenth()];
				String tempData[] = reString.split(",");
				int temp[] = new int[tempData.length];
				for (int i = 0; i < tempData.length; i++) {
					temp[i] = Integer.parseInt(tempData[i].trim());
					if (!tempData[i].equals("-1")){
						System.out.println("temp"+i+":"+tempData[i]);
					}
				}
				layer[layerid].setData(temp);
				ss = null;
				temp = null;
			}
			if ("Layer".equals(localName)) {
				layerid += 1;
			}
			// Cleared on every closing tag, so text is gathered only while Data is the most
			// recently opened element and no element has closed since.
			preTAG = "";
		}

		/* 遇到文档开头的事件 */
		@Override
		public void startDocument() throws SAXException {
			Log.i("XML:", "文档开始");
			super.startDocument();
		}

		/* 遇到文档结束的事件 */
		@Override
		public void endDocument() throws SAXException {
			Log.i("XML:", "文档结束");
			// Copies only the filled slots; for example, two Layer elements give an array of
			// length 2.
			map.setLayer(java.util.Arrays.copyOf(layer, layerid));
			super.endDocument();
		}

		/* 获得元素间标签附带的内容事件 */
		@Override
		public void characters(char[] ch, int start, int length)
				throws SAXException {

			// SAX may split one text node across several calls: the parts are gathered here and
			// read when Data closes.
			if ("Data".equals(this.preTAG)) {
				dataText.append(ch, start, length);
			}
			super.characters(ch, start, length);
		}

	}

}
