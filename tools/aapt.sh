#!/bin/bash
# Unzips the aars that Maven copied to target/aar: their classes go into target/classes, their
# res/ (rewritten for Debian's older aapt) is linked with src/main/res. aapt writes R for the app,
# for each aar's package and for the app's other R packages, and target/resources.ap_.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-res $T/generated-sources/r && mkdir -p $T/aar-res $T/classes $T/generated-sources/r
pkgs="com.qianfan.module:com.wangjing.base:com.qianfan.baidu"
res=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar); dir=$T/aar-res/$name
  mkdir -p "$dir"
  unzip -qo "$aar" classes.jar AndroidManifest.xml 'res/*' -d "$dir" 2>/dev/null || true
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes -x "META-INF/*" 2>/dev/null || true
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    find "$dir/res" -path '*layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$dir/res")
  fi
done
# aars that only tests use (Robolectric's androidx.test) go to the test classes.
mkdir -p $T/test-classes
for aar in $T/aar-test/*.aar; do
  [ -f "$T/aar/$(basename "$aar")" ] && continue
  unzip -p "$aar" classes.jar > $T/aar-res/test.jar && unzip -qo $T/aar-res/test.jar -d $T/test-classes -x "META-INF/*" 2>/dev/null || true
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$pkgs" -F $T/resources.ap_
