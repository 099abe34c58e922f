/*
 * Builds the leaf prototypes. The constructor loads four drawables as 64x64 textures into jPCT's
 * global TextureManager under the names sakura01.png to sakura04.png. It then loads four
 * serialized models from raw resources, binds each to the texture of the same number, and builds
 * them. A copy of each is kept in sakuraArray. getSakura and getRandomSakura hand out fresh copies
 * of a prototype, moved to a given position or to a random spot.
 */
package jp.co.jallevio.livewallpaper3dsakura.objects;

import android.content.Context;
import android.graphics.Bitmap;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.util.BitmapHelper;

import java.util.ArrayList;

import jp.co.jallevio.livewallpaper3dsakura.R;
import jp.co.jallevio.livewallpaper3dsakura.common.ObjectUtil;

public class Sakura {
	private Object3D sakura;
	ArrayList<Object3D> sakuraArray;
	private Context mContext;
	
	public Sakura(Context context) {
		mContext = context;
		createSakura();
	}

	private void createTexture(){
		 try {
             // Each drawable is converted to a Bitmap and rescaled to 64x64 before it is wrapped
             // in a Texture and registered under its file-style name.
             Bitmap bmp = BitmapHelper.convert(mContext.getResources().getDrawable(R.drawable.sakura01));
             TextureManager.getInstance().addTexture("sakura01.png", new Texture(BitmapHelper.rescale(bmp, 64, 64)));
             
             bmp = BitmapHelper.convert(mContext.getResources().getDrawable(R.drawable.sakura02));
             TextureManager.getInstance().addTexture("sakura02.png", new Texture(BitmapHelper.rescale(bmp, 64, 64)));
           
             bmp = BitmapHelper.convert(mContext.getResources().getDrawable(R.drawable.sakura03));
             TextureManager.getInstance().addTexture("sakura03.png", new Texture(BitmapHelper.rescale(bmp, 64, 64)));
             
             bmp = BitmapHelper.convert(mContext.getResources().getDrawable(R.drawable.sakura04));
             TextureManager.getInstance().addTexture("sakura04.png", new Texture(BitmapHelper.rescale(bmp, 64, 64)));
             
             bmp.recycle();
         } catch (Exception e) {
         }
		
	}
	
	/**
	 * 桜作成
	 */
	private void createSakura(){
		// Must run first, because setTexture below looks textures up by the names registered
		// there.
		createTexture();
		
		// List indices 0 to 3 hold models sakura01 to sakura04, and getSakura's type argument
		// indexes this list directly.
		sakuraArray = new ArrayList<Object3D>();
		
		sakura = ObjectUtil.loadSerializeModel(mContext.getResources().openRawResource(R.raw.sakura01));
        sakura.setTexture("sakura01.png");
        // Built before copying, so every copy taken from the list starts from a built object.
        sakura.build();
        sakura.setTransparency(0xFFFFFF);
        sakura.scale(1.0f);
        // A copy is stored, and the field sakura is then reused for the next model.
        sakuraArray.add(new Object3D(sakura));
        
        sakura = ObjectUtil.loadSerializeModel(mContext.getResources().openRawResource(R.raw.sakura02));
        sakura.setTexture("sakura02.png");
        sakura.build();
        sakura.setTransparency(0xFFFFFF);
        sakura.scale(1.0f);
        sakuraArray.add(new Object3D(sakura));
        
        sakura = ObjectUtil.loadSerializeModel(mContext.getResources().openRawResource(R.raw.sakura03));
        sakura.setTexture("sakura03.png");
        sakura.build();
        sakura.setTransparency(0xFFFFFF);
        sakura.scale(1.0f);
        sakuraArray.add(new Object3D(sakura));
        
        sakura = ObjectUtil.loadSerializeModel(mContext.getResources().openRawResource(R.raw.sakura04));
        sakura.setTexture("sakura04.png");
        sakura.build();
        sakura.setTransparency(0xFFFFFF);
        sakura.scale(1.0f);
        sakuraArray.add(new Object3D(sakura));
	}
	
	/**
	 * type must be 0 to 3, or ArrayList.get throws IndexOutOfBoundsException. Each call copies the
	 * prototype, so the translation never touches the stored object.
	 */
	public Object3D getSakura(int type, SimpleVector pos){
		Object3D obj= new Object3D(sakuraArray.get(type));
		if(pos == null ) {
			SimpleVector sv = new SimpleVector();
			// x±50, y±150, z±70 の範囲
			sv.x = ObjectUtil.getRandom(50, -50);
			sv.y = ObjectUtil.getRandom(150, -150);
			sv.z = ObjectUtil.getRandom(70, -70);
			obj.translate(sv);
		} else {
			obj.translate(pos);
		}
		return obj;
	}
	
	public Object3D getRandomSakura(SimpleVector pos){
		// Same as getSakura, except the prototype index is drawn by ObjectUtil.getRandom(3, 0)
		// instead of passed in.
		Object3D obj = new Object3D(sakuraArray.get(ObjectUtil.getRandom(3, 0)));
		if(pos == null ) {
			SimpleVector sv = new SimpleVector();
			// x±50, y±150, z±70 の範囲
			sv.x = ObjectUtil.getRandom(50, -50);
			sv.y = ObjectUtil.getRandom(150, -150);
			sv.z = ObjectUtil.getRandom(70, -70);
			obj.translate(sv);
		} else {
			obj.translate(pos);
		}
		return obj;
	}
}
