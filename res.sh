# Puts the aar dependencies' classes into target/classes and builds the resources with Debian's
# aapt: the R classes (target/r) and the resource apk that Robolectric loads (test_config.properties).
set -e
cd target
rm -rf aarx r && mkdir -p aarx r classes test-classes/com/android/tools
res=() pkgs=()
for a in aar/*.aar; do
  d=aarx/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d classes; done
  [ -d "$d/res" ] && res+=(-S "$d/res") && pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
IFS=:
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J r --extra-packages "${pkgs[*]}" -F res.apk
echo "android_resource_apk=$PWD/res.apk" > test-classes/com/android/tools/test_config.properties
