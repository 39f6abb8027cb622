// Stands in for the Salesforce chat SDK file upload or download.
package transfer;

public final class FileTransfer {
}
