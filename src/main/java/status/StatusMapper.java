package status;

import com.google.android.gms.common.api.Status;

/**
 * Turns a failed API status into the exception handed to callers.
 */
public interface StatusMapper {
    Exception toException(Status status);
}
