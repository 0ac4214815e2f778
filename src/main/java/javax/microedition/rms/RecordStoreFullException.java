package javax.microedition.rms;

/**
 * Thrown when the record store runs out of space.
 */
public class RecordStoreFullException extends RecordStoreException {

  private static final long serialVersionUID = 1L;

  /**
   * Handlers that catch RecordStoreException also catch this out-of-space case.
   */
  public RecordStoreFullException() {
    super();
  }

  public RecordStoreFullException(final String message) {
    super(message);
  }

}
