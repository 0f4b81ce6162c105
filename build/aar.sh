# Unpacks the AARs ($1, ':'-separated) onto the class path, runs aapt, writes Robolectric's config.
set -e
T=$PWD/target R=$PWD/target/generated-sources/r S= P=
rm -rf $T/aar $T/classes $R
mkdir -p $T/classes $R $T/test-classes/com/android/tools
for a in $(echo "$1" | tr : ' '); do
  d=$T/aar/$(basename $a .aar)
  mkdir -p $d && (cd $d && "$JAVA_HOME/bin/jar" xf $a)
  for j in $d/classes.jar $d/libs/*.jar; do
    [ ! -f $j ] || (cd $T/classes && "$JAVA_HOME/bin/jar" xf $j)
  done
  P=${P:+$P:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  [ -d $d/res ] || continue
  S="$S -S $d/res"
  case $d in *savedstate*|*lifecycle*) sed -i 's/<id /<item type="id" /g;s#</id>#</item>#g' $d/res/values*/*.xml;; esac
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages $P -J $R -F $T/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=mx.com.kar.conductor\n' \
  $PWD/src/main/AndroidManifest.xml $T/resources.ap_ > $T/test-classes/com/android/tools/test_config.properties
