/*
 * Holds the data for printing one page: page index, page format, graphics, page size and imageable
 * origin, each read through a getter.
 */
package app.graph.view;

import java.awt.Graphics2D;
import java.awt.print.PageFormat;

public class PrintPageInfo {

   /**
    * There are no setters, so only code in this package can fill these fields; a new instance has
    * zeros and nulls.
    */
   int pageIndex;
   PageFormat pageFormat;
   Graphics2D graphics;
   int pageWidth;
   int pageHeight;
   int imageableX;
   int imageableY;

   public PrintPageInfo() {
   }

   public int getPageWidth() {
      return this.pageWidth;
   }

   public int getPageIndex() {
      return this.pageIndex;
   }

   public int getPageHeight() {
      return this.pageHeight;
   }

   public Graphics2D getGraphics() {
      return this.graphics;
   }

   public PageFormat getPageFormat() {
      return this.pageFormat;
   }

   public int getImageableY() {
      return this.imageableY;
   }

   public int getImageableX() {
      return this.imageableX;
   }
}
