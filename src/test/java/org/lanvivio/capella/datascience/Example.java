/*
 * Starts an OSGi framework and the Eclipse runtime over the given workspace, logs a few sample
 * lines, then sends one netCDF variable through the utility singletons. Its presentation data and
 * dimensions are printed, its values are flattened into boxed numbers and rebuilt into an array,
 * and the file's NcML is printed and then saved in the workspace. The framework is stopped in a
 * finally block, so it shuts down on every exit path, including the early return for a missing
 * variable.
 */
package org.lanvivio.capella.datascience;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import org.eclipse.core.internal.runtime.InternalPlatform;
import org.lanvivio.capella.datascience.logging.impl.ILogger;
import org.lanvivio.capella.datascience.logging.impl.Logger;
import org.lanvivio.capella.datascience.netcdf.utils.NcDataUtils;
import org.lanvivio.capella.datascience.netcdf.utils.NetCDFDatasetUtils;
import org.lanvivio.capella.datascience.netcdf.utils.NetCDFNcmlUtils;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

import ucar.ma2.Array;
import ucar.nc2.Dimension;
import ucar.nc2.NetcdfFile;
import ucar.nc2.NetcdfFiles;
import ucar.nc2.Variable;

/**
 * Reads one variable of a netCDF file and writes its NcML into a workspace folder.
 * Arguments: the netCDF file, the variable name, the workspace folder.
 */
public class Example {

	/**
	 * Does the Eclipse host's part: starts an OSGi framework with the workspace as instance
	 * location (and its .metadata as configuration area), then the runtime platform on it, as the
	 * runtime bundle's activator does.
	 */
	public static Framework startHost(File workspace) throws Exception {
		// The folder has to exist before the framework takes it as instance area.
		workspace.mkdirs();
		// Uses the first FrameworkFactory that ServiceLoader finds on the classpath, and fails
		// with NoSuchElementException if there is none. The configuration area sits in the
		// workspace's .metadata folder.
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next()
				.newFramework(Map.of("osgi.instance.area", workspace.toURI().toString(),
						"osgi.configuration.area", new File(workspace, ".metadata/configuration").toURI().toString()));
		framework.start();
		// The framework has to be started first, because the platform is given that framework's
		// bundle context.
		InternalPlatform.getDefault().start(framework.getBundleContext());
		return framework;
	}

	/**
	 * Needed for the cast of values[0].getClass() to Class<Number> further down.
	 */
	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		// The absolute path is reused as the NcML location, so the written file does not depend on
		// the working directory.
		String path = new File(args[0]).getAbsolutePath();
		File workspace = new File(args[2]);
		Framework framework = startHost(workspace);
		try {
			ILogger logger = Logger.getLogger(Example.class);
			logger.info("Example started");
			logger.warn("This is a warning");
			logger.error("This is an error");
			logger.debug("This is a debug line");
			// A byte message ends no line, so the next console output carries on from it.
			logger.info(("Reading " + args[1] + " from " + args[0] + " ... ").getBytes());
			try (NetcdfFile file = NetcdfFiles.open(path)) {
				Variable variable = file.findVariable(args[1]);
				if (variable == null) {
					System.out.println("No variable " + args[1] + " in " + args[0]);
					// The return still runs the finally block, which stops the framework.
					return;
				}
				// The key is the variable itself. The value pairs the data array with the
				// dimensions that match its shape.
				Map.Entry<Variable, Map.Entry<Array, List<Dimension>>> info = NetCDFDatasetUtils.instance.compute2DDataFromPresentationConfig(file, variable);
				Array data = info.getValue().getKey();
				System.out.println("data: " + data);
				System.out.println("dimensions: " + info.getValue().getValue());

				// getSize returns a long, and the cast to int assumes the data fits in one Java
				// array.
				Number[] values = new Number[(int) data.getSize()];
				for (int i = 0; i < values.length; i++) {
					// getObject returns the boxed element at that flat index. The cast assumes a
					// numeric variable.
					values[i] = (Number) data.getObject(i);
				}
				// The class of the first value sets the element type of the rebuilt array.
				Array rebuilt = NcDataUtils.instance.fromLinDataToMultiDim((Class<Number>) values[0].getClass(), values, variable.getShape());
				System.out.println("rebuilt " + rebuilt.shapeToString() + ": " + rebuilt);

				System.out.println(NetCDFNcmlUtils.instance.toNcml(file, path));
				File ncml = new File(workspace, args[1] + ".ncml");
				try (OutputStream os = new FileOutputStream(ncml)) {
					// This writer is given a "file:" location, and the tests show it writes the
					// location without that prefix.
					NetCDFNcmlUtils.instance.writeNcml(file, os, "file:" + path);
				}
				System.out.println("NcML written to " + ncml);
			}
		} finally {
			framework.stop();
			// A timeout of 0 waits until the framework has fully stopped.
			framework.waitForStop(0);
		}
	}
}
