#!/usr/bin/env bash
# Makes R (the app's package and every library package whose resources are merged in) and the
# resource apk that Robolectric loads, with Debian's aapt v1. Called by the pom, argument: target/.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
work=$target/aar-res
rm -rf "$work" && mkdir -p "$work" "$target/src-staged"
packages="me.jessyan.autosize:tv.danmaku.ijk.media.exo2:androidx.leanback.preference:com.selrevik.video.util.video:com.shuyu.gsyvideoplayer"
res_args=()
for dir in "$target"/aar/*/; do
  name=$(basename "$dir")
  [ -d "$dir/res" ] || continue
  cp -r "$dir/res" "$work/$name"
  # aapt v1 rejects three things in current AARs: rewrite the copies only.
  find "$work/$name" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e '/<attr name="android:lStar"\s*\/>/d' -e 's# android:lStar="[^"]*"##g'
  find "$work/$name" -name '*.xml' -print0 | xargs -0 -r perl -0pi -e \
    's#(<declare-styleable[^>]*>.*?</declare-styleable>)#my $s=$1; $s=~s/(<attr) format="[^"]*"( name="android:[^"]*")/$1$2/g; $s=~s/(<attr name="android:[^"]*") format="[^"]*"/$1/g; $s#gse'
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  packages="$packages:$pkg"
  res_args+=(-S "$work/$name")
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$target/src-staged" -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  --extra-packages "$packages" -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/resources.ap_"
