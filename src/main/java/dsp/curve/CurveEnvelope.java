package dsp.curve;

import java.text.DecimalFormat;
import java.util.Arrays;

/**
 * Collects keyed points with three values each and builds a CurveResult from them.
 * The selected wave type decides the waveform returned by waveform().
 */
public abstract class CurveEnvelope {

	/** Number of points added so far */
	public int count;

	/** Keys of the added points */
	public int[] times = new int[10];

	/** Three values for each added point */
	public float values[][] = new float[10][3];

	/**
	 * Time is in cycles: sin, cos, sawtooth, reverse sawtooth and shock repeat every 1.0, while
	 * sign and absolute do not repeat.
	 */
	public float[] vector = new float[3];

	/** Highest wave type passed to addPoint(); only this one is used */
	public int waveType = 0;
	public CurveResult result;
	public long duration;
	public boolean enabled = false;
	public float defaultValue = Float.NaN;
	public String label;

	/** Evaluates the selected waveform at the given time. */
	public float waveform(float time){
		switch(waveType){
			case 1:	// sign
				return (float) Math.signum(time * 6.2831855f);
			case 2: // absolute
				return 1.0f - Math.abs(time);
			case 3: // sawtooth
				// Java % keeps the sign of the dividend, so the result stays in [-1, 1) only while
				// time*2+1 is not negative; time 0.25 gives 0.5.
				return ((time * 2.0f) + 1.0f) % 2 - 1.0f;
			case 4:	// reverse sawtooth
				return 1.0f - (((time * 2.0f) + 1.0f) % 2);
			case 5: // cos
				return (float) Math.cos(time * 6.2831855f);
			case 6: // shock
				// Time 0 gives -1 here, which squares to 1; time 0.25 gives 0 and time 0.5 gives
				// 1.
				float time2 = 1.0f - Math.abs(((time * 4) % 4) - 2);
				return time2 * time2;
			case 0: // sin
			default:
				return (float) Math.sin(time * 6.2831855f);
		}
	}

	/** Adds a point with its key and three values; the highest wave type given is kept. */
	public void addPoint(int time,
					     float valueX, float valueY, int wave, float valueZ){
		// The arrays start with 10 slots and are enlarged when full.
		// The wave argument sits between valueY and valueZ.
		if(count >= times.length || count >= values.length){
			times = Arrays.copyOf(times, count * 2 + 1);
			values = Arrays.copyOf(values, count * 2 + 1);
		}
		times[count] = time;
		values[count] = new float[]{valueX, valueY, valueZ};
		// The wave type never decreases, so one point with a higher type changes the waveform for
		// every point.
		waveType = Math.max(waveType, wave);
		count += 1;
	}

	/**
	 * Sorts the added points by key, drops repeated keys and builds the curve result from them
	 * @param duration passed on to CurveResult.create()
	 */
	public void build(int duration){
		int count = this.count;
		// With no points the method returns early and result keeps its previous value.
		if(count == 0) {
			System.err.println(android.support.v4.media.e_2.a("Error no points added to ").append(this.label).toString());
			return;
		}

		int start = 0;
		int finish = count - 1;
		int[] keysArray = times;
		float[][] valuesArray = values;

		// iterative quicksort of the keys, moving the values along
		int[] stackX = new int[keysArray.length + 10];
		int stackPointer = 0;
		stackX[stackPointer++] = finish;
		stackX[stackPointer++] = start;
		while(stackPointer > 0){
			start = stackX[--stackPointer];
			finish = stackX[--stackPointer];
			// Pushed bounds pos - 1 and pos + 1 can fall outside the range; such entries are
			// skipped here.
			if(start >= finish) continue; //  ignore subarrays of zero length.
			int idx = start;
			int pivot = keysArray[finish];
			int pos = start;
			while (idx < finish){
				// This partition is not stable, so insertion order does not decide which values
				// survive among equal keys.
				if(keysArray[idx] <= pivot){
					int tempKey = keysArray[pos];
					keysArray[pos] = keysArray[idx];
					keysArray[idx] = tempKey;
					// Values
					float[] tempValue = valuesArray[pos];
					valuesArray[pos] = valuesArray[idx];
					valuesArray[idx] = tempValue;

					pos += 1;
				}
				idx += 1;
			}
			int tempKey = keysArray[pos];
			keysArray[pos] = keysArray[finish];
			keysArray[finish] = tempKey;
			// Values
			float[] tempValue = valuesArray[pos];
			valuesArray[pos] = valuesArray[finish];
			valuesArray[finish] = tempValue;

			stackX[stackPointer++] = pos - 1;
			stackX[stackPointer++] = start;
			stackX[stackPointer++] = finish;
			stackX[stackPointer++] = pos + 1;
		}
		// Counts distinct keys; sorting has made equal keys adjacent.
		count = 1;
		for(int x = 1; x < this.count; x++){
			if(keysArray[x] != keysArray[x - 1]) count += 1;
		}
		double[] finalKeys = new double[count];
		double[][] finalValues = new double[count][3];
		int y = 0;
		for(int x = 0; x < this.count; x++){
			if(x > 0 && times[x] == times[x - 1]) continue;
			// Keys are scaled by 0.01, so key 150 becomes 1.5.
			finalKeys[y] = times[x] * 0.01;
			finalValues[y][0] = values[x][0];
			finalValues[y][1] = values[x][1];
			finalValues[y][2] = values[x][2];
			y += 1;
		}

		// The duration parameter is passed on; the duration field is left unchanged.
		result = CurveResult.create(duration, finalKeys, finalValues);
	}

	@Override
	public String toString(){
		String value =  this.label;
		DecimalFormat df = new DecimalFormat("##.##");
		for(int x = 0; x < count; x++){
			value = android.support.v4.media.f_2.a(value, "[").append(times[x]).append(" , ").append(df.format(values[x][0]))
					.append(" , ").append(df.format(values[x][1])).append(" , ").append(df.format(values[x][2]))
					.append("] ").toString();
		}
		return value;
	}
}
