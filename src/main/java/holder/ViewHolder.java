package holder;

/**
 * The holder FormatUtils.setValueAndNotify checks for null before starting a group.
 */
public interface ViewHolder {
}
