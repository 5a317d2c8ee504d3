/*
 * Opens the sample netCDF file once for all tests and checks two helpers on it. The first is the
 * presentation data of temperature together with its dimensions. The second is the NcML, both
 * built as a string and written to a stream. The path is made absolute so the location attributes
 * can be compared as exact strings.
 */
package org.lanvivio.capella.datascience.netcdf.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ucar.ma2.Array;
import ucar.nc2.Dimension;
import ucar.nc2.NetcdfFile;
import ucar.nc2.NetcdfFiles;
import ucar.nc2.Variable;

class NetCDFUtilsTest {

	/**
	 * The relative path is resolved against the working directory, so the tests expect to run from
	 * the project root.
	 */
	static final String SAMPLE = new File("src/test/resources/sample.nc").getAbsolutePath();
	static NetcdfFile file;

	@BeforeAll
	static void open() throws Exception {
		file = NetcdfFiles.open(SAMPLE);
	}

	@AfterAll
	static void close() throws Exception {
		file.close();
	}

	@Test
	void variableDataComesWithItsDimensionsInShapeOrder() throws Exception {
		Variable temperature = file.findVariable("temperature");
		Map.Entry<Variable, Map.Entry<Array, List<Dimension>>> info = NetCDFDatasetUtils.instance.compute2DDataFromPresentationConfig(file, temperature);
		// The key is the same Variable object that was passed in.
		assertSame(temperature, info.getKey());
		Array data = info.getValue().getKey();
		// Six floats in row-major order: two time rows of three x values each.
		assertArrayEquals(new float[] { 280.5f, 281f, 281.5f, 290f, 290.5f, 291f }, (float[]) data.copyTo1DJavaArray());
		List<Dimension> dimensions = info.getValue().getValue();
		assertEquals(List.of("time", "x"), dimensions.stream().map(Dimension::getShortName).toList());
		// The dimension lengths, in list order, match the data shape axis by axis.
		assertArrayEquals(data.getShape(), dimensions.stream().mapToInt(Dimension::getLength).toArray());
	}

	@Test
	void ncmlHoldsDimensionsAttributesAndValues() {
		// toNcml keeps the location exactly as given, including "file:".
		String ncml = NetCDFNcmlUtils.instance.toNcml(file, "file:" + SAMPLE);
		assertTrue(ncml.contains("location=\"file:" + SAMPLE + "\""), ncml);
		assertTrue(ncml.contains("<dimension name=\"time\" length=\"2\" />"), ncml);
		assertTrue(ncml.contains("<attribute name=\"units\" value=\"K\" />"), ncml);
		assertTrue(ncml.contains("<values>280.5 281.0 281.5 290.0 290.5 291.0</values>"), ncml);

		ByteArrayOutputStream written = new ByteArrayOutputStream();
		NetCDFNcmlUtils.instance.writeNcml(file, written, "file:" + SAMPLE);
		String writtenNcml = written.toString();
		// writeNcml drops the "file:" prefix from the location.
		assertTrue(writtenNcml.contains("location=\"" + SAMPLE + "\""), writtenNcml);
		// From the first dimension element onward the two outputs are identical, so only the
		// header differs.
		assertEquals(ncml.substring(ncml.indexOf("<dimension")), writtenNcml.substring(writtenNcml.indexOf("<dimension")));
	}
}
