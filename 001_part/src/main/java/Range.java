/**
 * A span of int positions, from and to, as RangeComparator orders them.
 */
public class Range {
	
	private int from_;
	private int to_;
	
	/**
	 * from may exceed to; nothing checks or swaps them.
	 */
	public Range(int from, int to) {
		from_ = from;
		to_ = to;
	}
	
	public int getFrom() {
		return(from_);
	}
	
	public int getTo() {
		return(to_);
	}
	
	public String toString() {
		return(from_ + ".." + to_);
	}
	
}
