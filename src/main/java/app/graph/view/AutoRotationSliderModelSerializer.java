/*
 * Reads and writes two GraphML elements in one fixed namespace: the settings of an
 * AutoRotationSliderModel and a SliderParameter. On reading, the code checks the node's namespace
 * and then its local name, parses each attribute with a fallback default, and builds the object it
 * passes to context.setValue. On writing, it checks the value's runtime type, emits one element
 * that uses the same attribute names the reader expects, and marks the context handled. Input that
 * matches neither case leaves the context untouched, so other readers or writers can still process
 * it.
 */
package app.graph.view;

import app.io.graphml.read.ElementReader;
import app.io.graphml.read.ReadContext;
import app.io.graphml.read.ReadException;
import app.io.graphml.write.ElementWriter;
import app.io.graphml.write.WriteContext;
import app.io.graphml.write.WriteException;
import app.io.graphml.write.XmlWriter;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Serializer for AutoRotationSliderEdgeLabelModel and its parameters.
 */
public final class AutoRotationSliderModelSerializer implements ElementWriter, ElementReader {
  /**
   * The reader matches these local names and the writer emits them, so both sides must use
   * identical strings for a file to read back what was written.
   */
  private static final String MODEL_TAG = "AutoRotationSliderEdgeLabelModel";
  private static final String PARAMETER_TAG = "AutoRotationSliderEdgeLabelModelParameter";


  public void read(ReadContext context) throws ReadException {
    Node node = context.getNode();
    // A node that is not an element, or that is in another namespace, is ignored and produces no
    // value.
    if (node.getNodeType() == Node.ELEMENT_NODE
      && "http://www.yworks.com/xml/graphml".equals(node.getNamespaceURI())) {
      String localName = node.getLocalName();
      if (MODEL_TAG.equals(localName)) { // first check the model
        NamedNodeMap attributes = node.getAttributes();
        Node anchorRatioX = attributes.getNamedItem("anchorRatioX");
        // Every attribute follows the same rule: if it is missing or fails to parse, the default
        // is used. For example, anchorRatioX="abc" yields 0.5. Double.parseDouble still accepts
        // "NaN" and "Infinity", and those values pass through.
        double arx = 0.5d;
        if (anchorRatioX != null) {
          try {
            arx = Double.parseDouble(anchorRatioX.getNodeValue());
          } catch (NumberFormatException e) {
            arx = 0.5d;
          }
        }
        Node anchorRatioY = attributes.getNamedItem("anchorRatioY");
        double ary = 0.5d;
        if (anchorRatioY != null) {
          try {
            ary = Double.parseDouble(anchorRatioY.getNodeValue());
          } catch (NumberFormatException e) {
            ary = 0.5d;
          }
        }
        Node angle = attributes.getNamedItem("angle");
        double a = 0.0d;
        if (angle != null) {
          try {
            a = Double.parseDouble(angle.getNodeValue());
          } catch (NumberFormatException e) {
            a = 0.0d;
          }
        }
        Node density = attributes.getNamedItem("density");
        // Density falls back to 1.0, while the angle and distance fall back to 0.0.
        double d = 1.0d;
        if (density != null) {
          try {
            d = Double.parseDouble(density.getNodeValue());
          } catch (NumberFormatException e) {
            d = 1.0d;
          }
        }
        Node distance = attributes.getNamedItem("distance");
        double di = 0.0d;
        if (distance != null) {
          try {
            di = Double.parseDouble(distance.getNodeValue());
          } catch (NumberFormatException e) {
            di = 0.0d;
          }
        }

        // No range checks are done here; the parsed values reach the model's setters exactly as
        // read.
        AutoRotationSliderModel model = new AutoRotationSliderModel();
        model.setAnchorRatioX(arx);
        model.setAnchorRatioY(ary);
        model.setAngle(a);
        model.setDensity(d);
        model.setDistance(di);
        context.setValue(model);
      } else if (PARAMETER_TAG.equals(localName)) {
        NamedNodeMap attributes = node.getAttributes();
        Node ratioNode = attributes.getNamedItem("ratio");
        double r = 0.5d;
        if (ratioNode != null) {
          try {
            r = Double.parseDouble(ratioNode.getNodeValue());
          } catch (NumberFormatException e) {
            r = 0.5d;
          }
        }
        Node segmentNode = attributes.getNamedItem("segment");
        // A segment that is missing or not an integer gives -1; for example, "1.5" makes
        // Integer.parseInt fail, so the result is -1.
        int s = -1;
        if (segmentNode != null) {
          try {
            s = Integer.parseInt(segmentNode.getNodeValue());
          } catch (NumberFormatException e) {
            s = -1;
          }
        }
        // The constructor takes the ratio first and the segment second.
        context.setValue(new SliderParameter(r, s));
      }
    }
  }

  public void write(WriteContext context) throws WriteException {
    Object value = context.getValue();
    if (value instanceof AutoRotationSliderModel) {
      AutoRotationSliderModel content = (AutoRotationSliderModel) value;
      XmlWriter writer = context.getWriter();
      // The attributes are written in the reader's names, so reading the output rebuilds an equal
      // model.
      writer.startElement(MODEL_TAG, "http://www.yworks.com/xml/graphml");
      writer.attribute("anchorRatioX", content.getAnchorRatioX());
      writer.attribute("anchorRatioY", content.getAnchorRatioY());
      writer.attribute("angle", content.getAngle());
      writer.attribute("density", content.getDensity());
      writer.attribute("distance", content.getDistance());
      writer.endElement();
      // Handled is set only for the two known types; any other value is left for other writers.
      context.setHandled(true);
    } else if (value instanceof SliderParameter) {
      SliderParameter content = (SliderParameter) value;
      XmlWriter writer = context.getWriter();
      writer.startElement(PARAMETER_TAG, "http://www.yworks.com/xml/graphml");
      writer.attribute("ratio", content.getRatio());
      writer.attribute("segment", content.getSegment());
      writer.endElement();
      context.setHandled(true);
    }
  }
}
