package javax.microedition.rms;

/**
 * Thrown when an operation is attempted on a closed recordstore.
 */
public class RecordStoreNotOpenException extends RecordStoreException {

  private static final long serialVersionUID = 1L;

  /**
   * Handlers that catch RecordStoreException also catch this closed-store case.
   */
  public RecordStoreNotOpenException() {
    super();
  }

  public RecordStoreNotOpenException(final String message) {
    super(message);
  }

}
