import java.io.File;
import java.util.Arrays;

/**
 * Example: reads a grammar-rule document, checks it, prints it back and sorts a few ranges.
 * Usage: RuleExample rule.xml
 */
public class RuleExample {
	
	public static void main(String[] args) throws Exception {
		// args[0] must name the file; without it this throws ArrayIndexOutOfBoundsException.
		File file = new File(args[0]);
		Rule rule = new Rule(file);
		System.out.println("matches the rule schema: "
			+ Rule.isMatch(UJAXP.getDocument(file.toURI().toString(), 0).getDocumentElement()));
		System.out.println(rule);
		// Widths, to minus from, are 3, 7 and 1, so this prints [3..10, 5..8, 0..1].
		Range[] ranges = { new Range(5, 8), new Range(3, 10), new Range(0, 1) };
		Arrays.sort(ranges, new RangeComparator());
		System.out.println("widest first: " + Arrays.asList(ranges));
	}
	
}
