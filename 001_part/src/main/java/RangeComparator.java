/*
 * Orders Range objects so that wider spans (getTo minus getFrom) sort first.
 */
import java.util.Comparator;

public class RangeComparator implements Comparator {
	
	public int compare(Object o1, Object o2) {
		Range range1 = (Range)o1;
		Range range2 = (Range)o2;
		
		int diff1 = range1.getTo() - range1.getFrom();
		int diff2 = range2.getTo() - range2.getFrom();

		// Reversed signs give descending order: spans 5 and 3 return -1, so 5 comes first.
		if (diff1 < diff2)
			return 1;
		else if (diff1 == diff2)
			return 0;
		else
			return -1;
	}

}
