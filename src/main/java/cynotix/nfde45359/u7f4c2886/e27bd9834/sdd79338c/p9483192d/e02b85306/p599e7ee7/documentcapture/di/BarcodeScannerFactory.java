/*
 * Supplies ML Kit BarcodeScanner instances for dependency injection by delegating to the companion
 * of DocumentDetectorsModule; create hands out one shared factory, and every get calls the module
 * method again.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.e02b85306.p599e7ee7.documentcapture.di;

import com.google.mlkit.vision.barcode.BarcodeScanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BarcodeScannerFactory implements Factory<BarcodeScanner> {
  public static BarcodeScannerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * If the module returns null, a NullPointerException is thrown here instead of a null scanner
   * being injected.
   */
  public static BarcodeScanner createBarcodeScanner() {
    // The scanner from the module passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(DocumentDetectorsModule.Companion.provideBarcodeScanner());
  }

  @Override
  public BarcodeScanner get() {
    return createBarcodeScanner();
  }

  private static final class InstanceHolder {
    private static final BarcodeScannerFactory INSTANCE = new BarcodeScannerFactory();
  }
}
