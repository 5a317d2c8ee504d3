/*
 * Serialises a NetCDF file's structure to NcML, as a string or to a stream; the writer is set to
 * include the values of all variables.
 */
package org.lanvivio.capella.datascience.netcdf.utils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import org.jdom2.Element;

import ucar.nc2.NetcdfFile;
import ucar.nc2.write.NcmlWriter;

public class NetCDFNcmlUtils {

	public static NetCDFNcmlUtils instance = new NetCDFNcmlUtils();

	public String toNcml(NetcdfFile ncFile, String url) {
		NcmlWriter ncmlWriter = new NcmlWriter(null, null,NcmlWriter.writeAllVariablesPredicate);
		Element netcdfElement = ncmlWriter.makeNetcdfElement(ncFile, url);
		return ncmlWriter.writeToString(netcdfElement);
	}
	
	public void writeNcml(NetcdfFile ncFile, OutputStream os, String uri) {
		NcmlWriter ncmlWriter = new NcmlWriter(null, null,NcmlWriter.writeAllVariablesPredicate);
		Element netcdfElem = ncmlWriter.makeNetcdfElement(ncFile, uri);
		// The location attribute is rewritten without its first file: prefix, so file:/data/a.nc
		// becomes /data/a.nc; toNcml does no such rewrite.
		String location = netcdfElem.getAttribute("location").getValue();
		netcdfElem.getAttribute("location").setValue(location.replaceFirst("file:", ""));
		try {
			// Write errors are passed on to the caller, unchecked.
			ncmlWriter.writeToStream(netcdfElem, os);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
