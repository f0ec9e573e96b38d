/*
 * Runs a short demonstration of the view classes and prints what each step yields. A closed path
 * made of a line and a quadratic curve is walked through a doubling transform. The slider model is
 * written to GraphML text and parsed back through a namespace-aware DOM. Two registries then get
 * one named configuration each. The steps share no state; each only prints its own results.
 */
import app.graph.view.AutoRotationSliderModel;
import app.graph.view.AutoRotationSliderModelSerializer;
import app.graph.view.ConfigurableElement;
import app.graph.view.GenericNodeRealizer;
import app.graph.view.NodeStyle;
import app.graph.view.RealizerConfigRegistry;
import app.graph.view.RouterRegistry;
import app.graph.view.SegmentPath;
import app.io.graphml.read.ReadContext;
import app.io.graphml.write.WriteContext;
import app.io.graphml.write.XmlWriter;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.xml.sax.InputSource;

/** The short example: a path, the slider model's GraphML round trip and the two registries. */
public class Example {
  public static void main(String[] args) throws Exception {
    SegmentPath path = new SegmentPath();
    path.addMove(0, 0);
    path.addLine(10, 0);
    path.addQuad(10, 10, 0, 10);
    path.addClose();
    // The iterator doubles every point as it hands it out, so the line end (10, 0) prints as (20,
    // 0) and the quad's end (0, 10) as (0, 20), while the close segment prints all zeros.
    for (PathIterator it = path.getPathIterator(AffineTransform.getScaleInstance(2, 2)); !it.isDone(); it.next()) {
      // A fresh array for each segment keeps the slots that a segment does not fill at zero,
      // instead of leaving values from the previous segment.
      double[] coords = new double[6];
      System.out.println("segment kind " + it.currentSegment(coords) + " " + Arrays.toString(coords));
    }
    // Bounds and containment are asked of the path itself, so they use the unscaled coordinates,
    // not the doubled ones printed above.
    System.out.println("bounds " + path.getBounds2D() + ", contains (5, 5): " + path.contains(5, 5));

    AutoRotationSliderModel model = new AutoRotationSliderModel();
    model.setAngle(45);
    model.setDensity(2);
    StringWriter text = new StringWriter();
    AutoRotationSliderModelSerializer serializer = new AutoRotationSliderModelSerializer();
    serializer.write(new WriteContext(model, new XmlWriter(text)));
    System.out.println("written " + text);
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Namespace awareness lets the parser see the default namespace that the writer declares on
    // the element.
    factory.setNamespaceAware(true);
    ReadContext read = new ReadContext(factory.newDocumentBuilder()
        .parse(new InputSource(new StringReader(text.toString()))).getDocumentElement());
    serializer.read(read);
    AutoRotationSliderModel back = (AutoRotationSliderModel) read.getValue();
    System.out.println("read back angle " + back.getAngle() + ", density " + back.getDensity());

    RealizerConfigRegistry realizers = GenericNodeRealizer.getRegistry();
    Map components = realizers.createMap();
    NodeStyle style = new NodeStyle() { };
    components.put(NodeStyle.class, style);
    realizers.register("rounded", components);
    System.out.println("realizer configurations " + realizers.getConfigurationNames()
        + ", style found: " + (realizers.lookup("rounded", NodeStyle.class) == style));

    RouterRegistry routers = ConfigurableElement.getRegistry();
    routers.register("orthogonal", routers.createDefaultMap());
    ConfigurableElement element = new ConfigurableElement();
    routers.attachTo(element, "orthogonal");
    System.out.println("router configurations " + routers.getNames());
  }
}
