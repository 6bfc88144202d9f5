// Stand-in for am.util.printer (AlexMofer's Printer library, not served by Maven Central): the
// maker of a print job's byte chunks for a paper width in mm.
package am.util.printer;

import java.util.List;

public interface PrintDataMaker {

    List<byte[]> getPrintData(int type);
}
