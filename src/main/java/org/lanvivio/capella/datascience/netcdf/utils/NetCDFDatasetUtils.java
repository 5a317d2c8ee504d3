/*
 * Reads all of a NetCDF variable's data and pairs it with the variable and its dimensions in
 * nested map entries.
 */
package org.lanvivio.capella.datascience.netcdf.utils;

import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.List;
import java.util.Map;

import ucar.ma2.Array;
import ucar.nc2.Dimension;
import ucar.nc2.NetcdfFile;
import ucar.nc2.Variable;

public class NetCDFDatasetUtils {

	public static NetCDFDatasetUtils instance = new NetCDFDatasetUtils();
	
	public Map.Entry<Variable, Map.Entry<Array, List<Dimension>>> compute2DDataFromPresentationConfig(NetcdfFile ncfile, Variable variable) throws IOException {

		return this.extractVariableInfo(variable);

	}
	
	public Map.Entry<Variable, Map.Entry<Array, List<Dimension>>> extractVariableInfo(Variable variable) throws IOException {

		variable.getShape();

		// read() loads every value of the variable into memory, so memory use grows with the
		// variable's size.
		Array data = variable.read();

		ImmutableList<Dimension> dimensions = variable.getDimensions();
		Map.Entry<Array, List<Dimension>> infos = new AbstractMap.SimpleEntry<Array, List<Dimension>>(data,dimensions);
		// The outer key is the variable; its value pairs the data with the variable's dimensions
		// in their declared order.
		return new AbstractMap.SimpleEntry<Variable, Map.Entry<Array, List<Dimension>>>(variable, infos);
	}

}
