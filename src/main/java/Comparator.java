import javax.microedition.rms.RecordComparator;

/**
 * Orders vcard's records, each the bytes of "name:phone:address", by the name before the first
 * ':'.
 */
class Comparator implements RecordComparator
{
	public int compare(byte[] record1, byte[] record2)
	{
		// Names compare by char code, so "Zed" precedes "adam".
		int result = name(record1).compareTo(name(record2));
		if (result == 0)
			return RecordComparator.EQUIVALENT;
		return result < 0 ? RecordComparator.PRECEDES : RecordComparator.FOLLOWS;
	}

	private static String name(byte[] record)
	{
		// Bytes are decoded with the platform default charset, so the order depends on it.
		String text = new String(record);
		int end = text.indexOf(':');
		return end == -1 ? text : text.substring(0, end);
	}
}
