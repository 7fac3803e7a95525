/*
 * Flattens a one-level XML document into a map. Only element children of the root are kept, each
 * keyed by tag name with its full text content; attributes and other child nodes are dropped, and
 * a parse failure propagates to the caller.
 */
package org.syvirex.lib;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Parses the version XML: each child element of the root becomes a tag name -> text entry.
 */
public class ParseXmlService {
	public HashMap<String, String> parseXml(InputStream inStream) throws Exception {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inStream).getDocumentElement();
		NodeList childNodes = root.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node childNode = childNodes.item(i);
			if (childNode.getNodeType() == Node.ELEMENT_NODE) {
				// A repeated tag overwrites the earlier entry, so the last one wins.
				hashMap.put(childNode.getNodeName(), childNode.getTextContent());
			}
		}
		return hashMap;
	}
}
