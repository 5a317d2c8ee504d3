/*
 * Checks that fromLinDataToMultiDim turns a flat boxed array into a ucar Array with the matching
 * primitive type and the given shape, keeping row-major order. It also checks that a number class
 * the method has no case for is refused.
 */
package org.lanvivio.capella.datascience.netcdf.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

import ucar.ma2.Array;
import ucar.ma2.DataType;

class NcDataUtilsTest {

	static final int[] SHAPE = { 2, 3 };

	@Test
	void numberClassesKeepTheirTypeAndRowMajorOrder() {
		Array ints = NcDataUtils.instance.fromLinDataToMultiDim(Integer.class, new Integer[] { 1, 2, 3, 4, 5, 6 }, SHAPE);
		assertEquals(DataType.INT, ints.getDataType());
		assertArrayEquals(SHAPE, ints.getShape());
		// In row-major order, index (1,0) of shape {2,3} is flat position 1*3+0 = 3, the fourth
		// value, which is 4.
		assertEquals(4, ints.getInt(ints.getIndex().set(1, 0)));

		Array doubles = NcDataUtils.instance.fromLinDataToMultiDim(Double.class, new Double[] { 1.1, 2.2, 3.3, 4.4, 5.5, 6.6 }, SHAPE);
		assertEquals(DataType.DOUBLE, doubles.getDataType());
		assertArrayEquals(SHAPE, doubles.getShape());
		assertEquals(4.4, doubles.getDouble(doubles.getIndex().set(1, 0)));
	}

	@Test
	void unsupportedNumberClassIsRefused() {
		BigDecimal[] values = { BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE };
		// BigDecimal has no matching netCDF primitive type, so the call throws.
		assertThrows(UnsupportedOperationException.class, () -> NcDataUtils.instance.fromLinDataToMultiDim(BigDecimal.class, values, SHAPE));
	}
}
