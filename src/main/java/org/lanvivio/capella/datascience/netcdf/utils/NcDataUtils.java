package org.lanvivio.capella.datascience.netcdf.utils;

import ucar.ma2.Array;
import ucar.ma2.ArrayBoolean;
import ucar.ma2.ArrayByte;
import ucar.ma2.ArrayChar;
import ucar.ma2.ArrayDouble;
import ucar.ma2.ArrayFloat;
import ucar.ma2.ArrayInt;
import ucar.ma2.ArrayLong;
import ucar.ma2.ArrayShort;
import ucar.ma2.DataType;
import ucar.ma2.Index;
import ucar.ma2.IndexIterator;

public class NcDataUtils {

	public static NcDataUtils instance = new NcDataUtils();

	/**
	 * linData is read in row-major order into an array of the given shape. For shape {2,3} the six
	 * values fill (0,0),(0,1),(0,2),(1,0),(1,1),(1,2). The DataType is chosen from the class itself.
	 */
	public <T extends Number> Array fromLinDataToMultiDim(Class<T> clazz, T[] linData, int [] shape ) throws UnsupportedOperationException {

		// Compute the dataType of the given generic object
		DataType dataType = DataType.getType(clazz, false);
		//Create the array with the sent array to convert to a multi dimentional
		Array dataArray = Array.makeObjectArray(dataType, clazz, shape, linData);
		// Create the result array from the original one
		Array data = null;

		//Instantiate the result array matching the dataType
		switch (dataType) {
		case BOOLEAN : data = ArrayBoolean.factory(DataType.BOOLEAN, shape); break;
		case BYTE : data = ArrayByte.factory(DataType.BYTE, shape);break;
		case CHAR : data = ArrayChar.factory(DataType.CHAR, shape);break;
		case SHORT : data = ArrayShort.factory(DataType.SHORT, shape);break;
		case INT : data = ArrayInt.factory(DataType.INT, shape);break;
		case LONG : data = ArrayLong.factory(DataType.LONG, shape);break;
		case FLOAT : data = ArrayFloat.factory(DataType.FLOAT, shape);break;
		case DOUBLE : data = ArrayDouble.factory(DataType.DOUBLE, shape);break;
		default : 
			throw new UnsupportedOperationException(clazz.getName() +" type not supportedd !"); 
		}
		//Iterate on the given items for mapping
		Index cursor = (Index) data.getIndex().clone();
		IndexIterator itObjArray = dataArray.getIndexIterator();
		while(itObjArray.hasNext()) {
			// Each value is written through setObject, which converts it to the element type of the
			// target array without passing through float.
			data.setObject(cursor, itObjArray.next());
			cursor.incr();
		}
		// Return the array
		return data;
	}

}
