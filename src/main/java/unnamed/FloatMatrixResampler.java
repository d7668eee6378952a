/*
 * Resamples a list of float rows to exactly 256 rows. It copies the rows into a matrix, derives a
 * row step from the count divided by 256, and fills each column in turn. Row 0 is copied as is,
 * and each later target row mixes two source rows one step apart. The last target row takes the
 * last source row.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class FloatMatrixResampler {
	// Resamples the list of float rows to 256 rows, column by column.
	public static ArrayList resampleRows(ArrayList rows) {
		if (rows.isEmpty()) {
			return rows;
		}
		// Every element must be a float[] no longer than the first row, or the copy throws.
		float[][] floatNamesStyleResp = new float[rows.size()][((float[]) rows.get(0)).length];
		for (int rowIndex = 0; rowIndex < rows.size(); rowIndex++) {
			System.arraycopy(rows.get(rowIndex), 0, floatNamesStyleResp[rowIndex], 0, ((float[]) rows.get(rowIndex)).length);
		}

		if (floatNamesStyleResp.length == 0) {
			return rows;
		}

		float[][] resampled = new float[256][floatNamesStyleResp[0].length];
		float ratio = ((float) floatNamesStyleResp.length) / 256.0f;
		// The ratio is rounded to two decimals, half up; 512 rows give 2.00 and a step of 2.
		double doubleValue = new BigDecimal((double) ratio).setScale(2, 4).doubleValue();
		for (int column = 0; column < floatNamesStyleResp[0].length; column++) {
			int sourceRow = 0;
			int targetRow = 0;
			while (sourceRow < floatNamesStyleResp.length) {
				if (targetRow == 255) {
					resampled[targetRow][column] = floatNamesStyleResp[floatNamesStyleResp.length - 1][column];
					break;
				}
				if (sourceRow == 0) {
					resampled[targetRow][column] = floatNamesStyleResp[sourceRow][column];
					targetRow++;
					sourceRow += (int) Math.round(doubleValue);
				} else {
					double divisor = (((double) ((int) Math.round(doubleValue))) * doubleValue) / 2.0d;
					if (Math.abs(divisor) >= 1.0E-6d) {
						// With 512 rows the step is 2 and the divisor is 2, so target row 1
						// becomes the midpoint of source rows 0 and 2.
						resampled[targetRow][column] = (float) (((double) floatNamesStyleResp[sourceRow - ((int) Math.round(doubleValue))][column]) + ((floatNamesStyleResp[sourceRow][column] - floatNamesStyleResp[sourceRow - ((int) Math.round(doubleValue))][column]) / divisor));
					} else {
						resampled[targetRow][column] = 0.0f;
					}
					targetRow++;
					sourceRow += (int) Math.round(doubleValue);
				}
			}
		}
		ArrayList result = new ArrayList(256);
		for (float[] row : resampled) {
			result.add(row);
		}
		return result;
	}
}
