/*
 * Wraps a StAX stream writer and funnels every action through the private write helper, so
 * failures arrive as WriteException instead of XMLStreamException. Elements must be started and
 * ended in matching order, with attributes added right after startElement.
 */
package app.io.graphml.write;

import java.io.Writer;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Writes namespaced XML elements as text to a Writer.
 */
public class XmlWriter {
  private final XMLStreamWriter out;

  public XmlWriter(Writer writer) throws WriteException {
    try {
      out = XMLOutputFactory.newInstance().createXMLStreamWriter(writer);
    } catch (XMLStreamException e) {
      throw new WriteException(e);
    }
  }

  /**
   * Starts an element in the given namespace, declared as the element's default namespace.
   */
  public void startElement(String localName, String namespace) throws WriteException {
    write(() -> {
      out.writeStartElement("", localName, namespace);
      // Declaring the namespace as the default lets a namespace-aware parser, like the one Example
      // uses, place the element in it.
      out.writeDefaultNamespace(namespace);
    });
  }

  public void attribute(String name, double value) throws WriteException {
    // String.valueOf gives Java's decimal form, so 45 written as a double appears as 45.0.
    write(() -> out.writeAttribute(name, String.valueOf(value)));
  }

  public void attribute(String name, int value) throws WriteException {
    write(() -> out.writeAttribute(name, String.valueOf(value)));
  }

  /**
   * Ends the innermost open element and passes the text written so far on to the Writer.
   */
  public void endElement() throws WriteException {
    write(() -> {
      out.writeEndElement();
      out.flush();
    });
  }

  /**
   * Runnable cannot throw the checked XMLStreamException, so the helper takes this interface
   * instead.
   */
  private interface Step {
    void run() throws XMLStreamException;
  }

  private void write(Step step) throws WriteException {
    try {
      step.run();
    } catch (XMLStreamException e) {
      throw new WriteException(e);
    }
  }
}
