package jp.co.jallevio.livewallpaper3dsakura.common;

import com.threed.jpct.Loader;
import com.threed.jpct.Object3D;

import java.io.InputStream;
import java.util.Random;

/**
 * Shared random source and model loading for the tree and the petals.
 */
public class ObjectUtil {

	public static Random rand = new Random();

	/**
	 * min から max までの乱数 (両端を含む)
	 */
	public static int getRandom(int max, int min) {
		// Arguments are max, then min: getRandom(3, -2) gives -2 to 3. A max below min makes
		// nextInt throw.
		return rand.nextInt(max - min + 1) + min;
	}

	/**
	 * シリアライズされたモデルを1つ読み込む
	 */
	public static Object3D loadSerializeModel(InputStream in) {
		return Loader.loadSerializedObject(in);
	}
}
