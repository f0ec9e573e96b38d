/*
 * Checks one serializer for AutoRotationSliderModel and SliderParameter. write renders a value to
 * XML text and parses it back to a DOM element, and read hands any DOM node to a ReadContext. The
 * tests edit the parsed elements to feed the reader missing, malformed or foreign input.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import app.io.graphml.read.ReadContext;
import app.io.graphml.write.WriteContext;
import app.io.graphml.write.XmlWriter;
import java.io.StringReader;
import java.io.StringWriter;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

class AutoRotationSliderModelSerializerTest {
  private final AutoRotationSliderModelSerializer serializer = new AutoRotationSliderModelSerializer();

  /** Writes the value as text and parses it back, namespace aware. */
  private Element write(Object value) throws Exception {
    StringWriter text = new StringWriter();
    WriteContext context = new WriteContext(value, new XmlWriter(text));
    serializer.write(context);
    assertTrue(context.isHandled());
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Namespace awareness makes getLocalName and getNamespaceURI return values, which the
    // foreign-element test needs to build look-alike elements.
    factory.setNamespaceAware(true);
    return factory.newDocumentBuilder().parse(new InputSource(new StringReader(text.toString()))).getDocumentElement();
  }

  private Object read(Node node) throws Exception {
    ReadContext context = new ReadContext(node);
    serializer.read(context);
    // Null when the serializer did not recognise the element.
    return context.getValue();
  }

  private static AutoRotationSliderModel model() {
    // Every value differs from the defaults the fallback test expects (0.5, 0.5, 0, 1, 0), so a
    // passing round trip proves each attribute was really written and read.
    AutoRotationSliderModel model = new AutoRotationSliderModel();
    model.setAnchorRatioX(0.2);
    model.setAnchorRatioY(0.7);
    model.setAngle(30);
    model.setDensity(2.5);
    model.setDistance(4);
    return model;
  }

  @Test
  void roundTripsModelAndParameter() throws Exception {
    AutoRotationSliderModel model = (AutoRotationSliderModel) read(write(model()));
    assertEquals(0.2, model.getAnchorRatioX());
    assertEquals(0.7, model.getAnchorRatioY());
    assertEquals(30, model.getAngle());
    assertEquals(2.5, model.getDensity());
    assertEquals(4, model.getDistance());
    SliderParameter parameter = (SliderParameter) read(write(new SliderParameter(0.3, 2)));
    assertEquals(0.3, parameter.getRatio());
    assertEquals(2, parameter.getSegment());
  }

  @Test
  void missingOrNonNumericAttributesTakeTheDefaults() throws Exception {
    Element element = write(model());
    // Removed attributes and strings that do not parse both fall back to the defaults; density's
    // empty string counts as unparseable.
    element.removeAttribute("anchorRatioX");
    element.setAttribute("anchorRatioY", "wide");
    element.removeAttribute("angle");
    element.setAttribute("density", "");
    element.setAttribute("distance", "far");
    AutoRotationSliderModel model = (AutoRotationSliderModel) read(element);
    assertEquals(0.5, model.getAnchorRatioX());
    assertEquals(0.5, model.getAnchorRatioY());
    assertEquals(0, model.getAngle());
    assertEquals(1, model.getDensity());
    assertEquals(0, model.getDistance());
    Element parameterElement = write(new SliderParameter(0.3, 2));
    parameterElement.setAttribute("ratio", "half");
    // 1.5 is numeric but not a whole number, so the integer segment still takes its default -1.
    parameterElement.setAttribute("segment", "1.5");
    SliderParameter parameter = (SliderParameter) read(parameterElement);
    assertEquals(0.5, parameter.getRatio());
    assertEquals(-1, parameter.getSegment());
    parameterElement.removeAttribute("segment");
    // A missing segment gives the same -1 as a malformed one.
    assertEquals(-1, ((SliderParameter) read(parameterElement)).getSegment());
  }

  @Test
  void otherElementsLeaveTheValueUnset() throws Exception {
    Element element = write(model());
    Document document = element.getOwnerDocument();
    // The first element has the same local name in another namespace, the second the same
    // namespace with another name; both must match for the element to be read.
    assertNull(read(document.createElementNS("urn:other", element.getLocalName())));
    assertNull(read(document.createElementNS(element.getNamespaceURI(), "Other")));
  }

  @Test
  void otherValuesAreNotHandledAndWriteNothing() throws Exception {
    StringWriter text = new StringWriter();
    WriteContext context = new WriteContext("label", new XmlWriter(text));
    serializer.write(context);
    assertFalse(context.isHandled());
    // Nothing is written for a value the serializer declines, so it must decide before writing any
    // text.
    assertEquals("", text.toString());
  }
}
