/*
 * Turns XML sources into DOM Documents through JAXP, building a new factory and builder on every
 * call. The URL overload parses the URL's string form, and the Reader overload wraps the reader in
 * an InputSource. The flags argument controls namespace awareness. Every parse turns off external
 * general entities, external parameter entities and external DTD loading, so a DOCTYPE that names
 * a DTD is parsed without fetching that file. makeDocument returns an empty, namespace-aware
 * document.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Parses XML sources into DOM documents through JAXP.
 */
public final class UJAXP {
	
	/**
	 * Flag asking for a namespace-aware parse; 0 gives a plain one.
	 */
	public static final int FLAG_NAMESPACE_AWARE = 2;
	
	public static Document getDocument(String uri, int flags)
		throws IOException, SAXException, ParserConfigurationException {
		return(getDocumentBuilder(flags).parse(uri));
	}
	
	public static Document getDocument(URL url, int flags)
		throws IOException, SAXException, ParserConfigurationException {
		return(getDocument(url.toExternalForm(), flags));
	}
	
	public static Document getDocument(InputStream in, int flags)
		throws IOException, SAXException, ParserConfigurationException {
		return(getDocumentBuilder(flags).parse(in));
	}
	
	public static Document getDocument(InputSource is, int flags)
		throws IOException, SAXException, ParserConfigurationException {
		return(getDocumentBuilder(flags).parse(is));
	}
	
	public static Document getDocument(Reader reader, int flags)
		throws IOException, SAXException, ParserConfigurationException {
		return(getDocument(new InputSource(reader), flags));
	}
	
	public static Document makeDocument()
		throws ParserConfigurationException {
		return(getDocumentBuilder(FLAG_NAMESPACE_AWARE).newDocument());
	}
	
	private static DocumentBuilder getDocumentBuilder(int flags)
		throws ParserConfigurationException {
		// A new factory per call means no parser state is shared between parses.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// flags 2 gives a namespace-aware parse, and 0 gives a plain one, because only that bit is
		// tested.
		factory.setNamespaceAware((flags & FLAG_NAMESPACE_AWARE) != 0);
		// setFeature throws ParserConfigurationException when the JAXP implementation does not
		// support the named feature, so getDocument then fails.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return(factory.newDocumentBuilder());
	}
	
}
