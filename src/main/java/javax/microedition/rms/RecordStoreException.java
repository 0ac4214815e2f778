package javax.microedition.rms;

/**
 * Base class for all Record Store exceptions.
 */
public class RecordStoreException extends Exception {

  /**
   * Fixed serial version, used when this exception is serialized.
   */
  private static final long serialVersionUID = 1L;

  public RecordStoreException() {
    super();
  }

  public RecordStoreException(final String message) {
    super(message);
  }

}
