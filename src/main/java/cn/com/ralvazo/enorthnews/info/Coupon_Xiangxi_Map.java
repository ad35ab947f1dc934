/*
 * Shows on a map the address passed in the launching intent's "map" extra. onCreate makes sure the
 * application-wide map manager exists and is running, sets up the map view and a search module,
 * and requests geocoding of the address. The answer arrives later in the search listener, which
 * moves the map and places one marker through the inner overlay class. onPause and onResume stop
 * and restart that shared manager, and the back arrow closes the screen.
 */
package cn.com.ralvazo.enorthnews.info;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.application.MyApplication;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;

import java.util.ArrayList;
import java.util.List;

public class Coupon_Xiangxi_Map extends MapActivity implements View.OnClickListener {

	private MyApplication myApplication;
	private MapView mapView;

	/** 返回箭头 */
	private ImageView baidumap_back;

	private MapController mapController;

	private BMapManager mapManager;

	MKSearch mSearch = null; // 搜索模块

	private ImageView life_others_houses_xiangxi_map_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.baidumap);
		
		baidumap_back = (ImageView) findViewById(R.id.baidumap_back);

		myApplication = (MyApplication) getApplication();
		// The map manager lives on the application object and is created and initialised with the
		// application's key only when absent, so a later launch reuses the existing one.
		if (myApplication.mBMapMan == null) {
			myApplication.mBMapMan = new BMapManager(getApplication());
			myApplication.mBMapMan.init(myApplication.mStrKey,
					new MyApplication.MyGeneralListener());
		}

		myApplication.mBMapMan.start();
		// 如果使用地图SDK，请初始化地图Activity
		super.initMapActivity(myApplication.mBMapMan);
		mapView = (MapView) findViewById(R.id.bmapsView);
		mapView.setBuiltInZoomControls(true);
		mSearch = new MKSearch();
		// Only the address and POI callbacks act. The route, bus, suggestion and share-URL
		// callbacks are left empty.
		mSearch.init(myApplication.mBMapMan, new MKSearchListener() {
			//在此处理详情页面结果
			public void onGetPoiDetailSearchResult(int type, int error)
			{}
			// Geocoding results land here. On success the map animates to the point, and all
			// existing overlays are replaced by one marker titled with the returned address, so
			// repeated lookups never pile up markers.
			public void onGetAddrResult(MKAddrInfo res, int error) {

				// Any nonzero error code is shown in a toast, and the method returns before
				// reading res.
				if (error != 0) {
					String str = String.format("错误号：%d", error);
					Toast.makeText(Coupon_Xiangxi_Map.this, str,
							Toast.LENGTH_LONG).show(); //Toast.LENGTH_LONG只是toast显示时间的长短。这里是长。
					return;
				}
				//地图移到该点
				mapView.getController().animateTo(res.geoPt);

				String strInfo = String.format("纬度：%f 经度：%f\r\n",
						res.geoPt.getLatitudeE6() / 1e6,
						res.geoPt.getLongitudeE6() / 1e6);

				//生成ItemizedOverlay图层用来标注结果点

				//准备overlay图像数据
				Drawable marker =getResources().getDrawable(R.drawable.iconmarka); 

				// 清除原来的标注，添加新的
				mapView.getOverlays().clear();              
				//保存所有item，以便overlay在更新位置和数据时使用 
				mapView.getOverlays().add(new OverItemT(marker,Coupon_Xiangxi_Map.this,res.geoPt,res.strAddr));


			}
			public void onGetPoiResult(MKPoiResult res, int type, int error) {

				// 错误号可参考MKEvent中的定义
				if (error != 0 || res == null) {
					Toast.makeText(Coupon_Xiangxi_Map.this, "解析失败",
							Toast.LENGTH_LONG).show();
					return;
				}



				if (res != null) {

					// Only a nonzero POI count moves the map, to the first POI. With none, nothing
					// happens and no message appears.
					int iSize = res.getCurrentNumPois();
					//利用有效结果中的某一个结果刷新地图
					if (iSize > 0) {
						GeoPoint ptGeo = res.getAllPoi().get(0).pt;
						//地图移到该点
						mapView.getController().animateTo(ptGeo);

						//获取地址成功,可以利用返回的GeoPoint生成标注
						String strInfo = String.format("纬度：%f 经度：%f\r\n", 
								ptGeo.getLatitudeE6() / 1e6,
								ptGeo.getLongitudeE6() / 1e6);

						// Coordinates are integers scaled by a million, so a latitude of 39123456
						// prints as 39.123456. Every returned POI name is then appended with a
						// trailing semicolon before the toast.
						strInfo += "\r\n附近有：";
						for (int i = 0; i < res.getAllPoi().size(); i++) {
							strInfo += res.getAllPoi().get(i).name + ";";
						}

						Toast.makeText(Coupon_Xiangxi_Map.this, strInfo, Toast.LENGTH_LONG)
						.show();
						return;
					}
				}
			}

			@Override
			public void onGetDrivingRouteResult(MKDrivingRouteResult arg0,
					int arg1) {

			}

			@Override
			public void onGetTransitRouteResult(MKTransitRouteResult arg0,
					int arg1) {

			}

			@Override
			public void onGetWalkingRouteResult(MKWalkingRouteResult arg0,
					int arg1) {

			}

			@Override
			public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {

			}

			@Override
			public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {

			}

			@Override
			public void onGetRGCShareUrlResult(String arg0, int arg1) {

			}

		});

		//地址查询       
		String coup_xiangxi_map = this.getIntent().getExtras().getString("map");
		// The address is geocoded with an empty city string, and the answer comes back later
		// through onGetAddrResult.
		if (coup_xiangxi_map != null) {
			mSearch.geocode(coup_xiangxi_map, "");
		} else {
			Toast.makeText(this, "定位信息不存在", Toast.LENGTH_SHORT).show();            
		}
		baidumap_back.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.baidumap_back:

			this.finish();

			break;

		default:
			break;
		}

	}

	@Override
	protected void onPause() {

		MyApplication app = (MyApplication) this.getApplication();

		// onPause stops the shared manager and onResume starts it again, tying map work to whether
		// this activity is in the foreground. Both rely on onCreate having created the manager.
		app.mBMapMan.stop();

		super.onPause();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onResume() {

		MyApplication app = (MyApplication) this.getApplication();

		app.mBMapMan.start();

		super.onResume();
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDestroy() {

		if (mapManager != null) {

			mapManager.destroy();
			mapManager = null;
		}



		super.onDestroy();
	}

	//生成并管理标注点的Overlay
	class OverItemT extends ItemizedOverlay<OverlayItem> {

		public OverItemT(Drawable marker, Context context, GeoPoint pt, String title) {
			super(boundCenterBottom(marker));
			// mGeoList is declared below, but field initialisers run right after the super call,
			// so the list already exists when this item is added.
			mGeoList.add(new OverlayItem(pt, title, null));
			// populate reads items back through size and createItem, so it must come after the
			// add.
			populate();
		}

		private List <OverlayItem> mGeoList = new ArrayList<OverlayItem>();

		@Override
		protected OverlayItem createItem(int i) {
			return mGeoList.get(i);
		}

		@Override
		public int size() {
			return mGeoList.size();
		}

	}

}
